package com.valmebex.mobpay.model

/**
 * Picks the field view; an unknown type arrives as null and is shown as a text field.
 */
enum class FieldType {
    STRING,
    NUMBER,
    DECIMAL,
    PHONE,
    DATE,
    OPTION,
    BOOLEAN,
    PICKER
}
