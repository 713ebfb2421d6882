/*
 * Parsed effect graph: output ids, nodes, collected resources and controls.
 */
package com.renrevo.beauty.custom

data class Effect(val outputs: List<String>,
                  val nodes: List<Node>,
                  val resources: List<Resource>,
                  val controls: List<Control>)
