package org.colos.ejs.library.external;

/** Stand-in for the framework's external application: none is connected in this program. */
public interface ExternalApp {}
