package com.brirotro.util.xml;

import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.mapper.Mapper;

/**
 * Reflection converter that XMLWebiHelper registers at low priority, so every object that no
 * other converter takes is written field by field.
 */
public class WebiReflectionConverter extends ReflectionConverter {

    public WebiReflectionConverter(Mapper mapper, ReflectionProvider reflectionProvider) {
        super(mapper, reflectionProvider);
    }

}
