package com.norvirex.norvirex.api.response;

import com.google.gson.JsonObject;

/**
 * Paging block of an API response: the next page to ask for (0 on the last page), the datetime
 * to send with it, and the server's time.
 */
public class Page {
    public long nextPage;
    public long datetime;
    public long serverdatetime;

    public static Page fromJson(JsonObject object) {
        return BaseResponse.gson.fromJson(object, Page.class);
    }

    public long getNextPage() {
        return nextPage;
    }

    public long getDatetime() {
        return datetime;
    }

    public long getServerdatetime() {
        return serverdatetime;
    }

    public boolean hasNextPage() {
        return nextPage > 0;
    }
}
