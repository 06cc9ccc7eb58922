/*
 * Declares an empty serializable type with no fields or behavior.
 */
package com.eldero.android.product.component.article;

import java.io.Serializable;

public class SerializableArticle implements Serializable {
}
