/*
 * An empty class that declares no fields and no methods, so it carries no data of its own.
 */
package com.example.administrator.chargingpile.bean;

public class UserInfo {
}
