/*
 * Plain holder with public, unchecked fields: an int action, a tag set, an alias string and a flag
 * marking alias actions; toString prints all four.
 */
package com.bj.winstar.forest.models;

import java.util.Set;

public class TagAliasBean {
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
