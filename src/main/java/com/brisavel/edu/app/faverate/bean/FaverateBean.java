package com.brisavel.edu.app.faverate.bean;

import java.util.List;

/**
 * Answer of the "my interests" query: the instruments the student chose and those the system
 * notes as the student's strengths.
 */
public class FaverateBean {
    private Obj obj;

    public Obj getObj() { return obj; }
    public void setObj(Obj obj) { this.obj = obj; }

    public static class Obj {
        private List<String> preferenceMusicalInstrumentsNames;
        private List<String> musicalInstrumentsNames;

        public List<String> getPreferenceMusicalInstrumentsNames() { return preferenceMusicalInstrumentsNames; }
        public void setPreferenceMusicalInstrumentsNames(List<String> names) { this.preferenceMusicalInstrumentsNames = names; }
        public List<String> getMusicalInstrumentsNames() { return musicalInstrumentsNames; }
        public void setMusicalInstrumentsNames(List<String> names) { this.musicalInstrumentsNames = names; }
    }
}
