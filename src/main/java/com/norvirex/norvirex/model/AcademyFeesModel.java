package com.norvirex.norvirex.model;

/**
 * A fee of a coaching academy: the price for a number of months.
 */
public class AcademyFeesModel {
    private int price;
    private int months;

    public AcademyFeesModel(int price, int months) {
        this.price = price;
        this.months = months;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }
}
