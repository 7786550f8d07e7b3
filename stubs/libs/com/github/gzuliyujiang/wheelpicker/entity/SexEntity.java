// Stand-in for AndroidPicker's SexEntity (com.github.gzuliyujiang.wheelpicker.entity, library not
// served): id "1" 男, "2" 女.
package com.github.gzuliyujiang.wheelpicker.entity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

public class SexEntity implements TextProvider {
    private final String id;
    private final String name;

    public SexEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String provideText() {
        return name;
    }
}
