/*
 * Holds a country's display name and id as strings.
 */
package com.MeltaTro.app.Live_Search;

public class Country_Model {
    public String  name, id;
}
