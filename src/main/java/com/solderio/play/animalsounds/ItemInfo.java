/*
 * One grid entry: id selects PlayActivity's content, and iconRes is the cell background.
 */
package com.solderio.play.animalsounds;

public final class ItemInfo {
	int iconRes;
	int id;
	int variant;
}
