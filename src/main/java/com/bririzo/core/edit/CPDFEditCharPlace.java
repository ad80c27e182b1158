/*
 * Records one character's position as section, line, run and character indices, with value
 * equality: two positions are equal and hash alike when all four indices match, and clone gives a
 * separate copy.
 */
package com.bririzo.core.edit;

import java.util.Objects;

/**
 * Structure for recording the index of characters
 */
public class CPDFEditCharPlace {
    public int section_index;
    public int line_index;
    public int run_index;
    public int char_index;

    public CPDFEditCharPlace(int section_index,int line_index,int run_index,int char_index) {
        this.section_index = section_index;
        this.line_index = line_index;
        this.run_index = run_index;
        this.char_index = char_index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class, even with identical indices.
        if (o == null || getClass() != o.getClass()) return false;
        CPDFEditCharPlace charPlace = (CPDFEditCharPlace) o;
        return section_index == charPlace.section_index &&
                line_index == charPlace.line_index &&
                run_index == charPlace.run_index &&
                char_index == charPlace.char_index;
    }

    @Override
    public int hashCode() {
        return Objects.hash(section_index, line_index, run_index, char_index);
    }

    @Override
    public String toString() {
        return "CPDFEditCharPlace{" +
                "section_index=" + section_index +
                ", line_index=" + line_index +
                ", run_index=" + run_index +
                ", char_index=" + char_index +
                '}';
    }

    @Override
    public CPDFEditCharPlace clone() {
        // This builds a new object instead of calling super.clone, so no
        // CloneNotSupportedException arises even though the class does not implement Cloneable.
        return new CPDFEditCharPlace(section_index,line_index,run_index,char_index);
    }
}
