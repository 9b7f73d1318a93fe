// Stand-in for redmadrobot input-mask-android (not served by the registry): formats an EditText by
// a mask such as "010-[0000]-[0000]" and reports the extracted value. Own code, from its callers.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * Masks: [0] digit, [9] optional digit, [A] letter, [a] optional letter, [_] letter or digit,
 * [-] optional letter or digit, […] more of the previous kind, {x} a constant that is extracted,
 * any other character a constant that is shown only.
 */
class MaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String>,
    customNotations: Nothing?,
    private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val autocomplete: Boolean,
    private val autoskip: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?,
    rightToLeft: Boolean
) : TextWatcher, View.OnFocusChangeListener {

    constructor(format: String, autocomplete: Boolean, field: EditText, listener: TextWatcher?, valueListener: ValueListener?) :
        this(format, emptyList(), null, AffinityCalculationStrategy.PREFIX, autocomplete, false, field, listener, valueListener, false)

    constructor(format: String, field: EditText, valueListener: ValueListener?) :
        this(format, true, field, null, valueListener)

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    companion object {
        /** Formats [editText] by [primaryFormat] as it is typed in and while it has focus. */
        fun installOn(editText: EditText, primaryFormat: String, valueListener: ValueListener?): MaskedTextChangedListener {
            val maskedListener = MaskedTextChangedListener(primaryFormat, editText, valueListener)
            editText.addTextChangedListener(maskedListener)
            editText.onFocusChangeListener = maskedListener
            return maskedListener
        }
    }

    private class Token(val char: Char, val kind: Int)

    private class Result(val formatted: String, val extracted: String, val complete: Boolean, val caret: Int)

    private val masks = (listOf(primaryFormat) + affineFormats).map(::parse)
    private var textBefore = ""
    private var caretAfter = 0
    private var deleting = false
    private var editing = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!editing) textBefore = s.toString()
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!editing) {
            deleting = before > 0 && count == 0
            caretAfter = start + count
        }
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(edit: Editable) {
        if (!editing) format(edit, caretAfter)
        listener?.afterTextChanged(edit)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // On focus the constants that lead the mask are filled in, e.g. "010-".
        if (hasFocus && autocomplete) {
            deleting = false
            format(field.text, Selection.getSelectionEnd(field.text))
        }
    }

    private fun format(edit: Editable, caretAt: Int) {
        var text = edit.toString()
        var caret = if (caretAt < 0 || caretAt > text.length) text.length else caretAt
        val useAutocomplete = autocomplete && !deleting
        var result = apply(bestMask(text, useAutocomplete), text, caret, useAutocomplete)
        // A deleted constant would come straight back; autoskip deletes the character before it.
        if (deleting && autoskip && caret > 0 && result.formatted == textBefore) {
            text = text.removeRange(caret - 1, caret)
            caret--
            result = apply(bestMask(text, false), text, caret, false)
        }
        editing = true
        if (result.formatted != edit.toString()) edit.replace(0, edit.length, result.formatted)
        Selection.setSelection(edit, result.caret.coerceAtMost(edit.length))
        editing = false
        valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
    }

    private fun bestMask(text: String, useAutocomplete: Boolean): List<Token> = when (affinityCalculationStrategy) {
        // maxBy keeps the first of equal masks, so the primary one wins a tie.
        AffinityCalculationStrategy.PREFIX -> masks.maxBy { mask ->
            apply(mask, text, text.length, useAutocomplete).formatted.commonPrefixWith(text).length
        }
    }

    private fun parse(format: String): List<Token> {
        val tokens = ArrayList<Token>()
        var kind = FREE
        for (c in format) when (c) {
            '[' -> kind = VALUE
            '{' -> kind = FIXED
            ']', '}' -> kind = FREE
            else -> tokens.add(Token(c, kind))
        }
        return tokens
    }

    private fun apply(mask: List<Token>, text: String, caret: Int, useAutocomplete: Boolean): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        // The caret goes before the first slot that follows the input left of it, or to the end.
        var newCaret = if (caret >= text.length) -1 else -2
        var i = 0
        var t = 0
        var notation = '0'
        while (t < mask.size) {
            val token = mask[t]
            if (i >= text.length) {
                if (!useAutocomplete || token.kind == VALUE) break
                formatted.append(token.char)
                if (token.kind == FIXED) extracted.append(token.char)
                t++
                continue
            }
            val c = text[i]
            if (token.kind != VALUE) {
                formatted.append(token.char)
                if (token.kind == FIXED) extracted.append(token.char)
                if (c == token.char) i++
                t++
            } else {
                if (newCaret == -2 && i >= caret) newCaret = formatted.length
                val ellipsis = token.char == '…'
                if (!ellipsis) notation = token.char
                if (accepts(notation, c)) {
                    formatted.append(c)
                    extracted.append(c)
                    i++
                    if (!ellipsis) t++
                } else if (ellipsis || notation in "9a-") {
                    t++
                } else {
                    i++ // a character the slot does not take is dropped
                }
            }
        }
        val complete = mask.subList(t, mask.size).none { it.kind == VALUE && it.char in "0A_" }
        return Result(formatted.toString(), extracted.toString(), complete,
            if (newCaret < 0) formatted.length else newCaret)
    }

    private fun accepts(notation: Char, c: Char) = when (notation) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        else -> c.isLetterOrDigit()
    }
}

private const val FREE = 0
private const val FIXED = 1
private const val VALUE = 2
