/*
 * Maps the same GuessStarInfo table as GuessStarInfo, but with every column MyDatabaseHelper
 * creates: it adds itemtype, level and status, all held as strings.
 */
package com.galnovia.guessstarface.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "GuessStarInfo")
public class GuessStarInfo1 {

    private int id;
    private String selecttext;
    private String tiptext;
    private String resulttext;
    private String imagename;
    /**
     * These three have no counterpart in GuessStarInfo, so the copying constructor below never
     * carries them over.
     */
    private String itemtype;
    private String level;
    private String status;
    /**
     * Declaring the copying constructor removes Java's implicit no-argument one, so this keeps a
     * no-argument constructor available.
     */
    public GuessStarInfo1()
    {

    } 
    /**
     * Copies only resulttext; id stays 0 and every other string stays null until it is set.
     */
    public GuessStarInfo1(GuessStarInfo info)
    {
    	resulttext = info.getResulttext();
    	
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResulttext() {
        return resulttext;
    }

    public void setResulttext(String resulttext) {
        this.resulttext = resulttext;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getSelecttext() {
        return selecttext;
    }

    public void setSelecttext(String selecttext) {
        this.selecttext = selecttext;
    }

    public String getTiptext() {
        return tiptext;
    }

    public void setTiptext(String tiptext) {
        this.tiptext = tiptext;
    }
    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
