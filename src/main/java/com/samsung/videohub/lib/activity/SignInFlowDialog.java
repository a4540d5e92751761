/*
 * Declares a dialog subtype that inherits everything from SignInFlow unchanged.
 */
package com.samsung.videohub.lib.activity;

public class SignInFlowDialog extends SignInFlow {

}
