package welnoren.com.commentlib.danmu;

/**
 * 一条弹幕：编号、发送用户、类型、头像资源和文字内容。
 */
public class Danmu {
    private int id;
    private int userId;
    private String type;
    private int avatarResId;
    private String content;

    public Danmu(int id, int userId, String type, int avatarResId, String content) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.avatarResId = avatarResId;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public String getContent() {
        return content;
    }
}
