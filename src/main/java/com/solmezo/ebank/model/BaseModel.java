package com.solmezo.ebank.model;

/**
 * Empty common supertype. It declares no fromJson, so each model defines its own.
 */
public abstract class BaseModel {
}
