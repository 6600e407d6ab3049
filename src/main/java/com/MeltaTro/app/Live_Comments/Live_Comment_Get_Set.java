/*
 * Holds one video comment with its author's id, name, picture and creation time.
 */
package com.MeltaTro.app.Live_Comments;

public class Live_Comment_Get_Set {

    public String video_id;
    public String fb_id;
    public String comments;
    public String created;
    public String profile_pic;
    public String first_name;
    public String last_name;
}
