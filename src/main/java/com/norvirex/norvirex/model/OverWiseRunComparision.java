package com.norvirex.norvirex.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The over-wise runs comparison: the API sends it as a JSON array of per-over entries, which Gson
 * reads into this list.
 */
public class OverWiseRunComparision extends ArrayList<JsonObject> {
}
