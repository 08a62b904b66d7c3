/*
 * Maps rows of the GuessPoint table for afinal; MyDatabaseHelper.getGuessPoint fills guess_star_id
 * and point_num from the columns of the same names, reading rows in id order.
 */
package com.galnovia.guessstarface.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "GuessPoint")
public class GuessPoint {

    private int id;
    private int guess_star_id;
    private int point_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGuess_star_id() {
        return guess_star_id;
    }

    public void setGuess_star_id(int guess_star_id) {
        this.guess_star_id = guess_star_id;
    }

    public int getPoint_num() {
        return point_num;
    }

    public void setPoint_num(int point_num) {
        this.point_num = point_num;
    }

}
