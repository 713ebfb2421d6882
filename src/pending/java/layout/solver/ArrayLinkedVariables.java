/*
 * Keeps the coefficients of one solver row as a singly linked list stored in three parallel
 * arrays, so entries are added and removed without allocating nodes. Each node index holds a
 * variable id, its float coefficient and the index of the next node. head starts the list, and
 * every walk follows nextIndices for at most size steps. New entries are linked after the last
 * node with a smaller id, which keeps ids ascending along the list. Indices freed by remove are
 * marked with id -1 and reused before the arrays double in size.
 */
package layout.solver;

import app.support.ComponentHolder;
import java.util.Arrays;

public final class ArrayLinkedVariables implements LinkedVariables {
    /**
     * Array index of the first node, or -1 when the list is empty.
     */
    public int head;
    public final ComponentHolder holder;
    public int nextIndices[];
    public int size;
    public final ArrayRow row;
    /**
     * While false, tail is the last index handed out in order; once the arrays have filled, tail
     * instead tracks an index freed by a removal.
     */
    public boolean full;
    public int capacity;
    public int tail;
    /**
     * An id of -1 marks an index left free by remove, which insertion looks for before growing.
     */
    public int variableIds[];
    public float constants[];

    public ArrayLinkedVariables(ArrayRow arrayRow, ComponentHolder cache) {
        size = 0;
        capacity = 8;
        variableIds = new int[capacity];
        nextIndices = new int[capacity];
        constants = new float[capacity];
        head = -1;
        tail = -1;
        full = false;
        row = arrayRow;
        holder = cache;
    }

    /**
     * index counts positions along the list, not array indices; past the end the result is 0.
     */
    @Override
    public float getValueAt(int index) {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (count == index) {
                return constants[current];
            }
            current = nextIndices[current];
            count++;
        }
        return 0;
    }

    @Override
    public void add(PoolSlot slot, float value, boolean removeFromDefinition) {
        // Coefficients within 0.001 of zero are dropped, so adding 0.0005 changes nothing.
        if (value > -0.001F && value < 0.001F) {
            // ignore
            return;
        }
        if (head == -1) {
            head = 0;
            constants[head] = value;
            variableIds[head] = slot.id;
            nextIndices[head] = -1;
            slot.referenceCount++;
            slot.addToRow(row);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        int count = 0;
        while (current != -1 && count < size) {
            // An existing entry is merged by summing: 2.0 plus -1.9995 leaves 0.0005, which snaps
            // to 0 and unlinks the node.
            if (variableIds[current] == slot.id) {
                constants[current] += value;
                if (constants[current] > -0.001F && constants[current] < 0.001F) {
                    constants[current] = 0;
                }
                if (constants[current] == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }
                    if (removeFromDefinition) {
                        slot.removeFromRow(row);
                    }
                    if (full) {
                        tail = current;
                    }
                    slot.referenceCount--;
                    size--;
                }
                return;
            }
            // Tracks the last node with a smaller id, which is the node the new entry will follow.
            if (variableIds[current] < slot.id) {
                previous = current;
            }
            current = nextIndices[current];
            count++;
        }
        // While not full, the next index after tail is used. When full, the freed index at tail is
        // used; failing that, any id -1 found by the scan while size is below the length; failing
        // that, the arrays grow. With 8 entries in 8 slots and none free, position becomes 8,
        // capacity 16, and tail goes from 7 to 8 below.
        int position = tail + 1; // easy case marking to the next element
        if (full) {
            // reuse the freed slot at tail, otherwise there is no more space
            if (variableIds[tail] != -1) {
                position = variableIds.length;
            } else {
                position = tail;
            }
        }
        int[] idsToUse = variableIds;
        if (position >= idsToUse.length) {
            if (size < idsToUse.length)  {
                for (int i = 0; i < variableIds.length; i++)  {
                    if (variableIds[i] == -1) {
                        position = i;
                        break;
                    }
                }
            }
        }
        if (position >= variableIds.length) {
            position = variableIds.length;
            capacity *= 2;
            full = false;
            tail = position - 1;
            constants = Arrays.copyOf(constants, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[position] = slot.id;
        constants[position] = value;
        // Linking after previous, or in front of head when no smaller id exists, keeps ids
        // ascending.
        if (previous != -1) {
            nextIndices[position] = nextIndices[previous];
            nextIndices[previous] = position;
        } else {
            nextIndices[position] = head;
            head = position;
        }
        slot.referenceCount++;
        slot.addToRow(row);
        this.size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public float getValueFor(PoolSlot variable) {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                return constants[current];
            }
            current = nextIndices[current];
            count++;
        }

        return 0;
    }

    /**
     * Detaches every listed variable from the row by looking it up by id in holder.variables, then
     * resets the list to empty; the arrays keep their capacity.
     */
    @Override
    public void clear() {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            // holder.variables is cast to PoolSlot[] and indexed by id; null entries are skipped.
            PoolSlot slot = ((PoolSlot[]) holder.variables)[variableIds[current]];
            if (slot != null) {
                slot.removeFromRow(row);
            }
            current = nextIndices[current];
            count++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Unlike add, put replaces an existing coefficient rather than summing, and a value of exactly
     * 0 removes the variable instead of being ignored.
     */
    @Override
    public void put(PoolSlot variable, float value) {
        if (value == 0) {
            remove(variable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            constants[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.referenceCount++;
            variable.addToRow(row);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        int count = 0;
        while (current != -1 && count < size) {
            int id = variableIds[current];
            if (id == variable.id) {
                // Overwriting leaves referenceCount and row membership as they are, since the
                // variable is already counted.
                constants[current] = value;
                return;
            }
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            count++;
        }
        int position = tail + 1;
        if (full) {
            // reuse the freed slot at tail, otherwise there is no more space
            if (variableIds[tail] != -1) {
                position = variableIds.length;
            } else {
                position = tail;
            }
        }
        int[] idsToUse = variableIds;
        if (position >= idsToUse.length) {
            if (size < idsToUse.length)  {
                for (int i = 0; i < variableIds.length; i++)  {
                    if (variableIds[i] == -1) {
                        position = i;
                        break;
                    }
                }
            }
        }
        if (position >= variableIds.length) {
            position = variableIds.length;
            capacity *= 2;
            full = false;
            tail = position - 1;
            constants = Arrays.copyOf(constants, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[position] = variable.id;
        constants[position] = value;
        if (previous != -1) {
            nextIndices[position] = nextIndices[previous];
            nextIndices[previous] = position;
        } else {
            nextIndices[position] = head;
            head = position;
        }
        variable.referenceCount++;
        variable.addToRow(row);
        this.size++;
        if (!full) {
            tail++;
        }
        // Besides the tail check, put also marks the arrays full once size reaches their length.
        if (size >= variableIds.length)  {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    /**
     * Substitutes definition's expression for its subject. With 2·x here and definition x = 3·y −
     * z, x is removed and 6·y and −2·z are added, merging with any existing terms. Returns the
     * coefficient 2 so the caller can scale the definition's constant by it.
     */
    @Override
    public float pivot(ArrayRow definition, boolean slots) {
        float currentValue = getValueFor(definition.subject);
        remove(definition.subject, slots);
        LinkedVariables definitionVariables = definition.linkedVariables;
        int count = definitionVariables.getCount();
        for (int i = 0; i < count; i++) {
            PoolSlot slot = definitionVariables.getVariable(i);
            float value = definitionVariables.getValueFor(slot);
            add(slot, value * currentValue, slots);
        }
        return currentValue;
    }

    /**
     * Resolves the id through holder.variables, so that array has to hold each slot at its id
     * index; past the end the result is null.
     */
    @Override
    public PoolSlot getVariable(int index) {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (count == index) {
                return ((PoolSlot[]) holder.variables)[variableIds[current]];
            }
            current = nextIndices[current];
            count++;
        }
        return null;
    }

    /**
     * Returns the removed coefficient, or 0 if the variable isn't listed. The freed index gets id
     * -1, and while full, tail moves to it so the next insertion reuses it.
     */
    @Override
    public float remove(PoolSlot variable, boolean slots) {
        if (head == -1) {
            return 0;
        }
        int current = head;
        int previous = -1;
        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (slots) {
                    variable.removeFromRow(row);
                }
                variable.referenceCount--;
                size--;
                variableIds[current] = -1;
                if (full) {
                    tail = current;
                }
                return constants[current];
            }
            previous = current;
            current = nextIndices[current];
            count++;
        }
        return 0;
    }

    @Override
    public boolean contains(PoolSlot variable) {
        if (head == -1) {
            return false;
        }
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == variable.id) {
                return true;
            }
            current = nextIndices[current];
            count++;
        }

        return false;
    }

    /**
     * Divides each coefficient in place; an amount of 0 yields infinities or NaN by float rules.
     */
    @Override
    public void divideAll(float amount) {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            constants[current] /= amount;
            current = nextIndices[current];
            count++;
        }
    }

    @Override
    public void invert() {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            constants[current] *= -1;
            current = nextIndices[current];
            count++;
        }
    }

    /**
     * Lists each node as " -> coefficient : slot" in list order; an empty list gives an empty
     * string.
     */
    @Override
    public String toString() {
        String result = "";
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            result += " -> ";
            result += constants[current] + " : ";
            result += ((PoolSlot[]) holder.variables)[variableIds[current]];
            current = nextIndices[current];
            count++;
        }
        return result;
    }
}
