/*
 * Holds one advertisement entry as plain mutable properties: string identifiers (code, configid,
 * id), a name, a path, an outlink with its title, a groups value and a numeric sort key. Each
 * field is read and written only through its own getter and setter, with no validation or
 * defaults, so any string field stays null until it is set.
 */
package org.dorretia.xhfincal.common.bean;

/**
 * 广告bean类
 */

public class ADBean
{
    private String code;
    private String configid;
    private String groups;
    private String id;
    private String name;
    private String outlink;
    private String outlinktitle;
    private String path;
    /**
     * A primitive long, so a sort key that was never set reads as 0 rather than null.
     */
    private long sortid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConfigid() {
        return configid;
    }

    public void setConfigid(String configid) {
        this.configid = configid;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getOutlinktitle() {
        return outlinktitle;
    }

    public void setOutlinktitle(String outlinktitle) {
        this.outlinktitle = outlinktitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSortid() {
        return sortid;
    }

    public void setSortid(long sortid) {
        this.sortid = sortid;
    }
}
