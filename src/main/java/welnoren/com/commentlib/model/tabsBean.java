/*
 * One home tab, holding a name and an index.
 */
package welnoren.com.commentlib.model;

/**
 * 首页分类标签，由 "名称:序号" 解析而来。
 */
public class tabsBean {

    private String tabName;
    /**
     * A boxed Long that can be null; unboxing a null index into long throws NullPointerException.
     */
    private Long tabIndex;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public Long getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(Long tabIndex) {
        this.tabIndex = tabIndex;
    }
}
