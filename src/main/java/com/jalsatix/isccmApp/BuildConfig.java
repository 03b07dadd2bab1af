package com.jalsatix.isccmApp;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
