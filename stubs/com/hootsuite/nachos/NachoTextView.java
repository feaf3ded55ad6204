// Replacement for the nachos chip text field (not served): typed terminators and picked suggestions turn text into chips; illegal characters are dropped; chip clicks and removals are reported.
package com.hootsuite.nachos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

import com.hootsuite.nachos.chip.Chip;
import com.hootsuite.nachos.chip.ChipSpan;
import com.hootsuite.nachos.terminator.ChipTerminatorHandler;
import com.hootsuite.nachos.validator.IllegalCharacterIdentifier;
import com.hootsuite.nachos.validator.NachoValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NachoTextView extends MultiAutoCompleteTextView {

    public interface OnChipClickListener {
        void onChipClick(Chip chip, MotionEvent event);
    }

    public interface OnChipRemoveListener {
        void onChipRemoved(Chip chip);
    }

    private final Map<Character, Integer> terminators = new HashMap<>();
    private IllegalCharacterIdentifier illegalCharacterIdentifier;
    private NachoValidator validator;
    private OnChipClickListener chipClickListener;
    private OnChipRemoveListener chipRemoveListener;
    private boolean editChipOnTouch;
    private boolean moveChipToEnd;
    private boolean chipifyUnterminatedTokensOnEdit;
    private boolean editing;
    private List<ChipSpan> knownChips = new ArrayList<>();

    public NachoTextView(Context context) {
        super(context);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTokenizer(new ChipTokenizer());
        addTextChangedListener(new ChipWatcher());
    }

    public void addChipTerminator(char character, int behavior) {
        terminators.put(character, behavior);
    }

    public void setIllegalCharacterIdentifier(IllegalCharacterIdentifier identifier) {
        this.illegalCharacterIdentifier = identifier;
    }

    public void setNachoValidator(NachoValidator validator) {
        this.validator = validator;
    }

    public void enableEditChipOnTouch(boolean moveChipToEnd, boolean chipifyUnterminatedTokens) {
        this.editChipOnTouch = true;
        this.moveChipToEnd = moveChipToEnd;
        this.chipifyUnterminatedTokensOnEdit = chipifyUnterminatedTokens;
    }

    public void disableEditChipOnTouch() {
        this.editChipOnTouch = false;
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        this.chipClickListener = listener;
    }

    public void setOnChipRemoveListener(OnChipRemoveListener listener) {
        this.chipRemoveListener = listener;
    }

    /** Chips in text order. */
    public List<Chip> getAllChips() {
        return new ArrayList<Chip>(sortedChips());
    }

    public List<String> getChipValues() {
        List<String> values = new ArrayList<>();
        for (ChipSpan chip : sortedChips()) {
            values.add(chip.getText().toString());
        }
        return values;
    }

    /** Replaces the text with one chip per value. */
    public void setText(List<String> chipValues) {
        setText("");
        if (chipValues == null) {
            return;
        }
        Editable text = getText();
        editing = true;
        for (String value : chipValues) {
            if (value == null || value.trim().isEmpty()) {
                continue;
            }
            int start = text.length();
            text.append(value.trim());
            attachChip(text, start, text.length());
        }
        editing = false;
        knownChips = sortedChips();
    }

    private List<ChipSpan> sortedChips() {
        final Editable text = getText();
        ChipSpan[] spans = text.getSpans(0, text.length(), ChipSpan.class);
        Arrays.sort(spans, new Comparator<ChipSpan>() {
            @Override
            public int compare(ChipSpan a, ChipSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        return new ArrayList<>(Arrays.asList(spans));
    }

    private void attachChip(Editable text, int start, int end) {
        CharSequence value = text.subSequence(start, end).toString();
        // Chips made here always get a fixed light grey background and 8 dp padding; the real
        // nachos view takes chip background, text colour, height and spacing from its XML
        // attributes, which this stub never reads.
        float padding = 8 * getResources().getDisplayMetrics().density;
        text.setSpan(new ChipSpan(value, null, Color.rgb(0xE0, 0xE0, 0xE0), padding), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Turns the unchipped text between start and end (trimmed) into one chip. */
    private void chipify(Editable text, int start, int end) {
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        if (end > start) {
            attachChip(text, start, end);
        }
    }

    /** The unchipped stretch of text around the offset: from the end of the chip before it to the start of the chip after it. */
    private int[] unchippedRange(Editable text, int offset) {
        int start = 0;
        int end = text.length();
        for (ChipSpan chip : text.getSpans(0, text.length(), ChipSpan.class)) {
            int chipStart = text.getSpanStart(chip);
            int chipEnd = text.getSpanEnd(chip);
            if (chipEnd <= offset && chipEnd > start) {
                start = chipEnd;
            }
            if (chipStart >= offset && chipStart < end) {
                end = chipStart;
            }
        }
        return new int[]{start, end};
    }

    public void chipifyAllUnterminatedTokens() {
        Editable text = getText();
        editing = true;
        int offset = 0;
        while (offset < text.length()) {
            int[] range = unchippedRange(text, offset);
            if (range[1] > range[0]) {
                chipify(text, range[0], range[1]);
            }
            ChipSpan[] next = text.getSpans(range[1], range[1] + 1, ChipSpan.class);
            offset = next.length > 0 ? Math.max(range[1] + 1, text.getSpanEnd(next[0])) : range[1] + 1;
        }
        editing = false;
        knownChips = sortedChips();
    }

    private void handleInsert(Editable text, int start, int count) {
        // drop illegal characters, then act on terminators, right to left so offsets stay valid
        for (int i = start + count - 1; i >= start; i--) {
            if (i >= text.length()) {
                continue;
            }
            char c = text.charAt(i);
            if (illegalCharacterIdentifier != null && !terminators.containsKey(c)
                    && illegalCharacterIdentifier.isCharacterIllegal(c)) {
                text.delete(i, i + 1);
            }
        }
        for (int i = Math.min(start + count, text.length()) - 1; i >= start; i--) {
            Integer behavior = terminators.get(text.charAt(i));
            if (behavior == null) {
                continue;
            }
            text.delete(i, i + 1);
            if (behavior == ChipTerminatorHandler.BEHAVIOR_CHIPIFY_ALL) {
                chipifyAllUnterminatedTokens();
                editing = true;
            } else if (behavior == ChipTerminatorHandler.BEHAVIOR_CHIPIFY_CURRENT_TOKEN) {
                int[] range = unchippedRange(text, i);
                chipify(text, range[0], range[1]);
            } else {
                int[] range = unchippedRange(text, i);
                chipify(text, range[0], i);
            }
        }
    }

    private void reportRemovedChips() {
        List<ChipSpan> now = sortedChips();
        List<ChipSpan> removed = new ArrayList<>(knownChips);
        removed.removeAll(now);
        knownChips = now;
        if (chipRemoveListener != null) {
            for (ChipSpan chip : removed) {
                chipRemoveListener.onChipRemoved(chip);
            }
        }
    }

    private class ChipWatcher implements TextWatcher {
        private int changeStart;
        private int changeCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeStart = start;
            changeCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) {
                return;
            }
            editing = true;
            // a chip whose text was partly deleted is no chip any more
            for (ChipSpan chip : s.getSpans(0, s.length(), ChipSpan.class)) {
                int start = s.getSpanStart(chip);
                int end = s.getSpanEnd(chip);
                if (!s.subSequence(start, end).toString().contentEquals(chip.getText())) {
                    s.removeSpan(chip);
                    s.delete(start, end);
                }
            }
            if (changeCount > 0) {
                handleInsert(s, changeStart, changeCount);
            }
            editing = false;
            reportRemovedChips();
        }
    }

    /** Tokens for suggestions are the unchipped text after the last chip; a picked suggestion becomes a chip. */
    private class ChipTokenizer implements Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int start = 0;
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ChipSpan chip : spanned.getSpans(0, cursor, ChipSpan.class)) {
                    start = Math.max(start, spanned.getSpanEnd(chip));
                }
            }
            while (start < cursor && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
            return Math.min(start, cursor);
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int end = text.length();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ChipSpan chip : spanned.getSpans(cursor, text.length(), ChipSpan.class)) {
                    end = Math.min(end, spanned.getSpanStart(chip));
                }
            }
            return end;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text;
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        super.replaceText(text);
        Editable editable = getText();
        int end = getSelectionEnd();
        editing = true;
        int start = getTokenizerStart(editable, end);
        chipify(editable, start, end);
        editing = false;
        knownChips = sortedChips();
    }

    private int getTokenizerStart(Editable text, int end) {
        return new ChipTokenizer().findTokenStart(text, end);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused && validator != null) {
            validator.validate(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Editable text = getText();
            for (ChipSpan chip : text.getSpans(offset, offset, ChipSpan.class)) {
                int start = text.getSpanStart(chip);
                int end = text.getSpanEnd(chip);
                if (offset < start || offset > end) {
                    continue;
                }
                if (chipClickListener != null) {
                    chipClickListener.onChipClick(chip, event);
                }
                if (editChipOnTouch) {
                    editChip(text, chip, start, end);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** Turns a chip back into text to edit, at the end when asked. */
    private void editChip(Editable text, ChipSpan chip, int start, int end) {
        editing = true;
        if (chipifyUnterminatedTokensOnEdit) {
            editing = false;
            chipifyAllUnterminatedTokens();
            editing = true;
        }
        text.removeSpan(chip);
        if (moveChipToEnd) {
            String value = chip.getText().toString();
            text.delete(start, end);
            text.append(value);
            setSelection(text.length());
        } else {
            setSelection(end);
        }
        editing = false;
        knownChips = sortedChips();
    }
}
