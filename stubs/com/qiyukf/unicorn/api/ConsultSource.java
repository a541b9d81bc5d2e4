package com.qiyukf.unicorn.api;

import java.io.Serializable;

/** Stand-in for the Qiyu SDK's consult source: where the user comes from, their name and their info. */
public class ConsultSource implements Serializable {
    public final String source;
    public final String name;
    public final String info;

    public ConsultSource(String source, String name, String info) {
        this.source = source;
        this.name = name;
        this.info = info;
    }

    @Override
    public String toString() {
        return source + "\n" + name + "\n" + info;
    }
}
