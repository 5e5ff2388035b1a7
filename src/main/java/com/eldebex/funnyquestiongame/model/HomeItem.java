/*
 * Plain mutable holder that QuestionDatabase.read fills from one cursor row, taking columns by
 * position in the order number, caption, description, image.
 */
package com.eldebex.funnyquestiongame.model;

/**
 * One question row: its number, the question caption, the answer text with its colour marks and
 * the name of its drawable (empty for none).
 */
public class HomeItem {
    public int number;
    public String caption;
    public String description;
    /**
     * Blank rather than missing when the TSV line ends in a tab, because the split keeps trailing
     * empty fields.
     */
    public String imageName;

    public HomeItem(int number, String caption, String description, String imageName) {
        this.number = number;
        this.caption = caption;
        this.description = description;
        this.imageName = imageName;
    }
}
