/*
 * Power-key targets: TV, STB, or both as TV_STB.
 */
package com.sec.msc.android.yosemite.infrastructure.constant.remocon;

public enum PowerKey {
    TV,
    STB,
    TV_STB
}
