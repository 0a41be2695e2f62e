package com.brirotro.util.xml;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * XStream converter for maps. Each entry is written as an element named by its key, holding its
 * value as converted by the context; reading turns each child element into a name to text entry.
 */
public class MapEntryConverter implements Converter {

    @Override
    public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext mc) {
        Map<?, ?> map = (Map<?, ?>) o;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writer.startNode(String.valueOf(entry.getKey()));
            // A null value leaves the element empty.
            if (entry.getValue() != null) mc.convertAnother(entry.getValue());
            writer.endNode();
        }
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext uc) {
        Map<String, String> map = new HashMap<String, String>();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            map.put(reader.getNodeName(), reader.getValue());
            reader.moveUp();
        }
        return map;
    }

    @Override
    public boolean canConvert(Class type) {
        return type != null && Map.class.isAssignableFrom(type);
    }

}
