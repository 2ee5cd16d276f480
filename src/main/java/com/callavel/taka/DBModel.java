/*
 * Plain holder for one help entry, with its id, title and description, exposed both as public
 * fields and through matching getters and setters.
 */
package com.callavel.taka;

public class DBModel {

    public int id_help;
    public String titleHelp;
    public String descriptionHelp;

    public int getId_help() {
        return id_help;
    }

    public void setId_help(int id_help) {
        this.id_help = id_help;
    }

    public String getTitleHelp() {
        return titleHelp;
    }

    public void setTitleHelp(String titleHelp) {
        this.titleHelp = titleHelp;
    }

    public String getDescriptionHelp() {
        return descriptionHelp;
    }

    public void setDescriptionHelp(String descriptionHelp) {
        this.descriptionHelp = descriptionHelp;
    }
}
