/*
 * An empty class that declares no fields, methods or constructors.
 */
package ba.eline.android.ami;

public class DataBindingTriggerClass {}
