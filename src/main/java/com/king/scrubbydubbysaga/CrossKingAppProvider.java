/*
 * Subclasses the shared cross-app provider for this game's package.
 */
package com.king.scrubbydubbysaga;

public class CrossKingAppProvider extends com.king.core.CrossKingAppProvider { }
