/*
 * Keeps only the content argument; the id, user, type and avatar are accepted but not stored.
 */
package welnoren.com.commentlib.danmu;

/**
 * 一条弹幕。构造参数依次为编号、发送用户、类型、头像资源和文字内容，弹幕只显示文字内容。
 */
public class Danmu {
    private String content;

    public Danmu(int id, int userId, String type, int avatarResId, String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
