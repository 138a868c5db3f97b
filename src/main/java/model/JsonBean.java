package model;

import com.google.gson.Gson;

/** Base of the news SDK's data beans, which are read from and written as JSON; toString gives the JSON. */
public class JsonBean {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
