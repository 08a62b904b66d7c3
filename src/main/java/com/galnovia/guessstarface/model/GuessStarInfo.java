/*
 * Maps the GuessStarInfo table for afinal with id and four of its text columns; itemtype, level
 * and status, which MyDatabaseHelper creates, have no field here.
 */
package com.galnovia.guessstarface.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "GuessStarInfo")
public class GuessStarInfo {

    /**
     * DbManager.findAllByWhere orders on this column when no order is given, and
     * MyDatabaseHelper.queryData returns its largest value.
     */
    private int id;
    private String selecttext;
    private String tiptext;
    private String resulttext;
    private String imagename;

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
}
