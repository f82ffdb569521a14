/*
 * A plain mutable pair of a filter id and the label that RightAdapter shows; unlike the reply
 * models it has setters, so code builds it directly.
 */
package com.example.mylibrary.entity;

/** One status filter of the loan records' side menu. */
public class FilterRightEntity {
    private int id;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
