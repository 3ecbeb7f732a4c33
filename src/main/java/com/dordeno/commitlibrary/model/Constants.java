package com.dordeno.commitlibrary.model;

public final class Constants {
}
