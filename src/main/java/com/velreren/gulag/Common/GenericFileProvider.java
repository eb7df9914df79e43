/*
 * FileProvider subclass with no extra behavior.
 */
package com.velreren.gulag.Common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
