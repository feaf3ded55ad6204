/*
 * Wraps a set of contacts held in one JSON array.
 */
package com.norvirex.norvirex.api.request

import com.google.gson.JsonArray

class UploadContactRequest (val contacts: JsonArray)
