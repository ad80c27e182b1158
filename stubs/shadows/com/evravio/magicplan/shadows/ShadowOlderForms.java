// Stand-in, under Robolectric, for the native side of the older forms (core.editor.form.FormSession,
// core.model.form.Field, core.model.form.SymbolInstance; libMagicCore is not built here): a field is what a
// test defines (id, name, type, range, list values); an instance holds the fields and values it is given; a
// session edits a working copy of the instance's values, every field shown and editable, and its commit
// writes the changed values back to the instance.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.form.Field;
import com.evravio.magicplan.core.model.form.SymbolInstance;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ShadowOlderForms {

    @Implements(Field.class)
    public static class ShadowField {
        private String id;
        private String name;
        private Field.Type type = Field.Type.Unknown;
        private double min;
        private double max;
        private List<String> values = new ArrayList<>();

        /** What the symbol's definition would give the field. */
        public void define(String id, String name, Field.Type type, double min, double max, String... values) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.min = min;
            this.max = max;
            this.values = new ArrayList<>(Arrays.asList(values));
        }

        @Implementation protected String getId() { return id; }
        @Implementation protected String getNativeName() { return name; }
        @Implementation protected String getNativeLabel() { return name; }
        @Implementation protected int getNativeType() { return type.ordinal() - 1; }
        @Implementation protected double getMinValue() { return min; }
        @Implementation protected double getMaxValue() { return max; }
        @Implementation protected boolean canTriggerAnnotation() { return false; }
        @Implementation protected int getValueCount() { return values.size(); }
        @Implementation protected String getRawValueAt(int i) { return values.get(i); }
        @Implementation protected String getNativeValueAt(int i) { return values.get(i); }
        @Implementation protected int getPosInList(String name) { return values.indexOf(name); }
    }

    @Implements(SymbolInstance.class)
    public static class ShadowSymbolInstance {
        final List<Field> fields = new ArrayList<>();
        final Map<String, String> values = new HashMap<>();

        /** A field of the instance's form, with its value. */
        public void addField(Field field, String value) {
            fields.add(field);
            values.put(field.getId(), value);
        }

        public String getFieldValue(String id) {
            return values.get(id);
        }
    }

    @Implements(FormSession.class)
    public static class ShadowFormSession {
        private ShadowSymbolInstance instance;
        private final Map<String, String> working = new HashMap<>();

        @Implementation
        protected void prepareForEdit(SymbolInstance symbolInstance, ArrayList<Field> fields) {
            instance = Shadow.extract(symbolInstance);
            fields.addAll(instance.fields);
            working.clear();
            working.putAll(instance.values);
        }

        @Implementation
        protected void prepareForEdit(SymbolInstance symbolInstance, ArrayList<Field> fields, Plan plan) {
            prepareForEdit(symbolInstance, fields);
        }

        @Implementation protected boolean evaluateCondition(Field field) { return true; }
        @Implementation protected boolean canChange(Field field) { return true; }

        @Implementation
        protected boolean hasChanged(Field field) {
            return !Objects.equals(working.get(field.getId()), instance.values.get(field.getId()));
        }

        @Implementation
        protected String getValue(String name) {
            String value = working.get(name);
            return value == null ? "" : value;
        }

        @Implementation
        protected int setValue(String name, String value) {
            working.put(name, value);
            return 0;
        }

        @Implementation
        protected String getNativeValueName(Field field) {
            return getValue(field.getId());
        }

        @Implementation
        protected boolean commitEdit() {
            boolean changed = !working.equals(instance.values);
            instance.values.putAll(working);
            return changed;
        }
    }
}
