package com.solreren.repository.patient.model;

import com.solreren.base.model.ListItem;

import java.util.ArrayList;

/**
 * One body part of the symptom picker: its id and title (the body part key), whether it belongs to
 * the front ("F_") list, the symptoms offered for it, and how many inputs are selected on it.
 */
public class BodyListModel {
  private String id;
  private String title;
  private boolean inList;
  private boolean selected;
  private int count;
  private ArrayList<ListItem> problemList;

  public BodyListModel(String id, String title, boolean inList, ArrayList<ListItem> problemList) {
    this.id = id;
    this.title = title;
    this.inList = inList;
    this.problemList = problemList;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public boolean getInList() {
    return inList;
  }

  public boolean getSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public ArrayList<ListItem> getProblemList() {
    return problemList;
  }

  public BodyListModel copy() {
    BodyListModel copy = new BodyListModel(id, title, inList, problemList);
    copy.selected = selected;
    copy.count = count;
    return copy;
  }
}
