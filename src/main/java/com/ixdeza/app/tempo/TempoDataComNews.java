/*
 * Holds one news item as four text values from the news table; NewsAdapter shows its title, link
 * and HTML description.
 */
package com.ixdeza.app.tempo;

public class TempoDataComNews {
    private String tipo;
    private String title;
    private String link;
    private String description;

    /**
     * Order matches table columns 1 to 4.
     */
    public TempoDataComNews(String tipo, String title, String link, String description) {

        this.tipo = tipo;
        this.title = title;
        this.link = link;
        this.description = description;
    }


    public String gettipo(){
        return this.tipo;
    }
    public String gettitle(){
        return this.title;
    }
    public String getlink(){
        return this.link;
    }
    public String getdescription(){
        return this.description;
    }


}
