package com.meizu.net.lockscreenlibrary.model.lockscreen.database.converter;

import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.google.gson.Gson;

/**
 * greenDAO converter that stores a CpdFrequency as one String column. Both directions go through a
 * fresh Gson, so reading and writing must stay symmetric.
 */
public class CpdFrequencyConverter implements PropertyConverter<MzAdValue.CpdFrequency,String>{


    @Override
    public MzAdValue.CpdFrequency convertToEntityProperty(String databaseValue) {
        Gson jsonParser=new Gson();
        return jsonParser.fromJson(databaseValue,MzAdValue.CpdFrequency.class);
    }

    @Override
    public String convertToDatabaseValue(MzAdValue.CpdFrequency entityProperty) {
        Gson jsonParser=new Gson();
        return jsonParser.toJson(entityProperty);
    }
}
