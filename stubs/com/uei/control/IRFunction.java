// Stand-in for the UEI QuickSet SDK (com.uei.control): one IR function of a codeset.
package com.uei.control;

public class IRFunction {
	public int Id;
	public String Name;

	public IRFunction(int id, String name) {
		Id = id;
		Name = name;
	}

	@Override
	public String toString() {
		return Id + ":" + Name;
	}
}
