/*
 * Plain holder for a tag or alias setting: an action code, a tag set, an alias and a flag marking
 * alias actions, printed field by field by toString.
 */
package com.welnoren.wawaji.utils;

import java.util.Set;

/**
 * Description ：别名和标志的设置实体
 */
public  class TagAliasBean {
    public int action;
    public Set<String> tags;
    public String alias;
    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
