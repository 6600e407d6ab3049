/*
 * Holds one video entry as public String fields: its media and sound links, counters, uploader
 * profile data, and privacy and permission flags. Counts and flags are kept as text, not numbers.
 * Because it is Serializable, an instance can be stored in a Bundle or Intent extra.
 */
package com.MeltaTro.app.Live;

import java.io.Serializable;

public class Live_Get_Set implements Serializable{
    public String video_description;
    public String thum;
    public String video_id;
    public String sound_id;
    public String sound_name;
    public String video_url;
    public String views;
    public String like_count;
    public String video_comment_count;
    public String username;
    public String first_name;
    public String last_name;
    public String fb_id;
    public String profile_pic;
    public String liked;
    public String itemfollow_Status;
    public String created_date;
    public String verified;
    public String gif;
    public String sound_url_mp3;
    public String sound_url_acc;
    public String sound_pic;
    public String privacy_type;
    public String allow_comments;
    public String allow_duet;
}
