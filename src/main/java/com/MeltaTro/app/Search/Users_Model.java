package com.MeltaTro.app.Search;

/**
 * One user as the backend lists it; every field is a String.
 */
public class Users_Model {
    public String fb_id, username, first_name, last_name, gender, profile_pic, signup_type, videos;
}
