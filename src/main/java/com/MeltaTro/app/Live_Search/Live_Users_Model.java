package com.MeltaTro.app.Live_Search;

import com.MeltaTro.app.Search.Users_Model;

/**
 * A user shown in the live grid; the same fields as Users_Model.
 */
public class Live_Users_Model extends Users_Model {
}
