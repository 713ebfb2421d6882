// Parts of src/main/java/app/chip/CheckChangeHandler.java left out of the build, in their first-commit text (not compiled).

            case 0:
                // o is read at each event, so a listener assigned after this handler was attached
                // is still reached. When o is null the event is dropped.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) obj).o;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                }
                return;
