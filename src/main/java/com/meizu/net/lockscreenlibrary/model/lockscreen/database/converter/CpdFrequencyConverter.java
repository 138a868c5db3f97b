package com.meizu.net.lockscreenlibrary.model.lockscreen.database.converter;

import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;

import org.greenrobot.greendao.converter.PropertyConverter;

import t3.e_2;

/**
 * greenDAO converter that stores a CpdFrequency as one String column. Both directions go through a
 * fresh e_2, so reading and writing must stay symmetric.
 */
public class CpdFrequencyConverter implements PropertyConverter<MzAdValue.CpdFrequency,String>{


    @Override
    public MzAdValue.CpdFrequency convertToEntityProperty(String databaseValue) {
        e_2 jsonParser=new e_2();
        return jsonParser.i(databaseValue,MzAdValue.CpdFrequency.class);
    }

    @Override
    public String convertToDatabaseValue(MzAdValue.CpdFrequency entityProperty) {
        e_2 jsonParser=new e_2();
        return jsonParser.s(entityProperty);
    }
}
