package com.ti.eps.ngiexamcalc.utils;

/**
 * Each constant carries a fixed model label that model() returns unchanged.
 */
public enum CalcType {
	TI4Func("TI-4Function"), TI30XS("TI-30");

	private String model;

	/**
	 * Constructor for the CalcType enumerated type.
	 */
	CalcType(String model) {
		this.model = model;
	}

	/**
	 * Returns the model name of the calculator.
	 */
	public String model() {
		return model;
	}
}
