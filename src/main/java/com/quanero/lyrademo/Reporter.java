/*
 * Holds one list entry's name; ReporterAdapter shows getName, and toString gives a bracketed debug
 * form.
 */
package com.quanero.lyrademo;

public class Reporter  {

    private String name;
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    
	@Override
	public String toString() {
		return "[ reporter Name=" + name + "]";
	}

}
