/*
 * Subclasses SignInFlow without adding or overriding any members.
 */
package com.samsung.mediahub.ics.lib.activity;

public class SignInFlowDialog extends SignInFlow {
}
